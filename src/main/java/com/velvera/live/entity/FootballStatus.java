/*
 * Maps integer match-state codes to display text. The constants name the codes 0 through 13, and
 * getStatus switches on a code and returns the matching string resource fetched through
 * AppContext. INSTANCE is a shared instance; the class has no instance fields, so every instance
 * behaves the same.
 */
package com.velvera.live.entity;

import app.im.AppContext;

import com.velvera.live.R;

public final class FootballStatus {

    public static final int CANCELED = 12;

    public static final int DETERMINED = 13;

    /**
     * getStatus switches on literal numbers, not on these constants, so changing a constant's
     * value needs the matching case label changed too.
     */
    public static final int ERROR = 0;

    public static final FootballStatus INSTANCE = new FootballStatus();

    public static final int INTERRUPT = 10;

    public static final int MIDFIELD = 3;

    public static final int NOT_START = 1;

    public static final int OVERTIME = 5;

    public static final int OVERTIME_1 = 6;

    public static final int PENALTY_KICK = 7;

    public static final int PUT_OFF = 9;

    public static final int FINISH = 8;
    public static final int FIRST_HALF = 2;
    public static final int SECOND_HALF = 4;
    public static final int WAIST_CUT = 11;

    /**
     * Codes 5 and 6 both return the same overtime text. Any code outside 0 to 13 returns an empty
     * string, not null. For example, getStatus(8) gives the finished-match text and getStatus(-1)
     * gives an empty string.
     */
    public final String getStatus(int i) {
        switch (i) {
            case 0:
                return AppContext.getString(R.string.abnormalCompetition);
            case 1:
                return AppContext.getString(R.string.notStarted);
            case 2:
                return AppContext.getString(R.string.firstHalf);
            case 3:
                return AppContext.getString(R.string.midfield);
            case 4:
                return AppContext.getString(R.string.secondHalf);
            case 5:
                return AppContext.getString(R.string.overtimeRace);
            case 6:
                return AppContext.getString(R.string.overtimeRace);
            case 7:
                return AppContext.getString(R.string.penaltyShootout);
            case 8:
                return AppContext.getString(R.string.finishCompetition);
            case 9:
                return AppContext.getString(R.string.delayCompetition);
            case 10:
                return AppContext.getString(R.string.interruptCompetition);
            case 11:
                return AppContext.getString(R.string.waistCompetition);
            case 12:
                return AppContext.getString(R.string.cancel);
            case 13:
                return AppContext.getString(R.string.undeterminedCompetition);
            default:
                return "";
        }
    }
}
