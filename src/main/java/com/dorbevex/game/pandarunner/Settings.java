/*
 * Holds game state in static fields and mirrors it to the SharedPreferences file opened by load.
 * load reads every value, defaulting the two flags to true and everything else to 0; save writes
 * the same keys back and commits. save needs load to have run first, because editor is assigned
 * only there.
 */
package com.dorbevex.game.pandarunner;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    static boolean isAdDisplay = true;
    static int pointsbalance = 0;    //金币余额
    static int spendpoint = 30;
    static boolean isNeedGuide, isSoundOn;
    static int reachlevel, reachscene, currentlevel, currentscene;
    static int[][] levelstar;   //关卡评级
    static int[][] levelscore;  //关卡得分
    public static SharedPreferences data;
    public static SharedPreferences.Editor editor;

    // 存取设置状态
    public static void load(Context context) {
        data = context.getSharedPreferences("com.dorbevex.game.ninjapanda", 0);
        editor = data.edit();

        isNeedGuide = data.getBoolean("IS_NEED_GUIDE", true);
        isSoundOn = data.getBoolean("IS_SOUND_ON", true);
        reachlevel = data.getInt("REACHLEVEL", 0);
        reachscene = data.getInt("REACHSCENE", 0);
        currentlevel = data.getInt("CURRENTLEVEL", 0);
        currentscene = data.getInt("CURRENTSCENE", 0);

        levelstar = new int[5][20];
        levelscore = new int[5][20];

        // Each cell has its own key; for example, i=2, j=7 reads LEVELSTAR_2_7 and LEVELSCORE_2_7,
        // giving 0 when a key is absent.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 20; j++) {
                levelstar[i][j] = data.getInt("LEVELSTAR" + "_" + i + "_" + j, 0);
                levelscore[i][j] = data.getInt("LEVELSCORE" + "_" + i + "_" + j, 0);
            }
        }
    }


    /**
     * Only the two flags, the four progress indices and the two grids are written, so isAdDisplay,
     * pointsbalance and spendpoint live in memory only.
     */
    public static void save() {
        editor.putBoolean("IS_NEED_GUIDE", isNeedGuide);
        editor.putBoolean("IS_SOUND_ON", isSoundOn);
        editor.putInt("REACHLEVEL", reachlevel);
        editor.putInt("REACHSCENE", reachscene);
        editor.putInt("CURRENTLEVEL", currentlevel);
        editor.putInt("CURRENTSCENE", currentscene);

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 20; j++) {
                editor.putInt("LEVELSTAR" + "_" + i + "_" + j, levelstar[i][j]);
                editor.putInt("LEVELSCORE" + "_" + i + "_" + j, levelscore[i][j]);
            }
        }

        editor.commit();
    }
}
