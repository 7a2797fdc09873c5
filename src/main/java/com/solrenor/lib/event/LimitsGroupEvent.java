package com.solrenor.lib.event;

/**
 * 查看群信息权限
 */
public class LimitsGroupEvent {

    /**
     * The type of a group-info limit reply and of a group-look limit reply.
     */
    public static final int LIMIT_GROUP_INFO = 1;
    public static final int LIMIT_GROUP_LOOK = 2;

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
