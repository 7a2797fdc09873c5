package com.velvera.base.model;

/**
 * The model of screens that fetch nothing.
 */
public class DefaultModel extends BaseModel {
}
