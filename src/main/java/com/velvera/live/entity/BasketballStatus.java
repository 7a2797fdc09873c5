/*
 * Turns numeric basketball match-state codes and event-type codes into localized display text from
 * string resources. The int constants name the status codes 0 to 15, which getStatus maps to one
 * resource each, and getType does the same for event types 1 to 7. Any other code yields an empty
 * string instead of throwing. The lookups are instance methods on a class with no per-instance
 * state, so callers go through the shared INSTANCE.
 */
package com.velvera.live.entity;

import app.im.AppContext;

import com.velvera.live.R;

public final class BasketballStatus {
    public static final int ADD_TIME = 9;
    public static final int CANCELED = 12;
    public static final int DETERMINED = 15;
    public static final int ERROR = 0;
    public static final int FINISH = 10;
    public static final int INTERRUPT = 11;
    public static final int NOT_START = 1;
    public static final int PART_1 = 2;
    public static final int PART_1_END = 3;
    public static final int PART_2 = 4;
    public static final int PART_2_END = 5;
    public static final int PART_3 = 6;
    public static final int PART_3_END = 7;
    public static final int PART_4 = 8;
    public static final int PUT_OFF = 13;
    public static final int WAIST_CUT = 14;

    /**
     * Shared instance; the class holds only static data, so one object serves every caller.
     */
    public static final BasketballStatus INSTANCE = new BasketballStatus();

    /**
     * Resolved once, when the class is initialized, into five labels: four sections and then
     * overtime, so index 4 is overtime. The array is never rebuilt, so later resource or locale
     * changes do not reach it.
     */
    public static final String[] ROUNDS = new String[]{AppContext.getString2( R.string.section1), AppContext.getString2(R.string.section2), AppContext.getString2(R.string.section3), AppContext.getString2(R.string.section4), AppContext.getString2(R.string.overtime)};

    /**
     * Returns the shared array itself, so a caller that writes into it changes it for every
     * caller.
     */
    public final String[] getROUNDS() {
        return ROUNDS;
    }


    /**
     * resId stays -1 for an unmatched code, and the return line turns that into "". Example:
     * status 9 (ADD_TIME) picks the overtime resource, while 16 or -1 gives "". The cases use
     * literal numbers equal to the constants above, so renumbering a constant means editing its
     * case as well.
     */
    public final String getStatus(int status) {
        int resId = -1;
        switch (status) {
            case 0:
                resId = R.string.abnormalCompetition;
                break;
            case 1:
                resId = R.string.notStarted;
                break;
            case 2:
                resId = R.string.section1;
                break;
            case 3:
                resId = R.string.section1Over;
                break;
            case 4:
                resId = R.string.section2;
                break;
            case 5:
                resId = R.string.section2Over;
                break;
            case 6:
                resId = R.string.section3;
                break;
            case 7:
                resId = R.string.section3Over;
                break;
            case 8:
                resId = R.string.section4;
                break;
            case 9:
                resId = R.string.overtime;
                break;
            case 10:
                resId = R.string.finishCompetition;
                break;
            case 11:
                resId = R.string.interruptCompetition;
                break;
            case 12:
                resId = R.string.cancel;
                break;
            case 13:
                resId = R.string.delayCompetition;
                break;
            case 14:
                resId = R.string.waistCompetition;
                break;
            case 15:
                resId = R.string.undeterminedCompetition;
                break;
        }
        return resId != -1 ? AppContext.getString2(resId) : "";
    }


    /**
     * Uses the same lookup scheme as getStatus, for event types; type 0 or 8 returns "".
     */
    public final String getType(int type) {
        // 类型，1-三分球 2-两分球 3-罚球 4-暂停次数 5-犯规次数 6-3次罚球后的加罚 7-剩余暂停次数

        int resId = -1;
        switch (type) {
            case 1:
                resId = R.string.threePointGoal;
                break;
            case 2:
                resId = R.string.twoPointGoal;
                break;
            case 3:
                resId = R.string.penaltyKickGoal;
                break;
            case 4:
                resId = R.string.pauseNumber;
                break;
            case 5:
                resId = R.string.foulsNumber;
                break;
            case 6:
                resId = R.string.freeThrow;
                break;
            case 7:
                resId = R.string.totalPause;
                break;

        }

        return resId != -1 ? AppContext.getString2(resId) : "";
    }

}
