package com.solrenor.lib.data;

/**
 * Parse target of EntityUtil.getCopyMessage; no caller reads a field of it.
 */
public class MessageCopy {
}
