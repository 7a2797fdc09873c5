package com.solrenor.lib.event;

/**
 * 查看群信息权限
 */
public class LimitsGroupEvent {

    /**
     * Both limit constants are 1, so they cannot be told apart by value.
     */
    public static final int LIMIT_GROUP_INFO = 1;
    public static final int LIMIT_GROUP_LOOK = 1;

    public int result;
    public int type;

    /**
     * The type should be compared to the constants above.
     */
    public LimitsGroupEvent(int result, int type) {
        this.result = result;
        this.type = type;
    }

    public static LimitsGroupEvent getInstance(int result, int type) {
        return new LimitsGroupEvent(result, type);
    }
}
