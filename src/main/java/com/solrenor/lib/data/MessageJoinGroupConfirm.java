package com.solrenor.lib.data;

/**
 * Parse target of EntityUtil.getMessageJoinGroupCfm; no caller reads a field of it.
 */
public class MessageJoinGroupConfirm {
}
