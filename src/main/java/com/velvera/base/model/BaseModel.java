package com.velvera.base.model;

/**
 * Base of the data sources that view models hold as their model.
 */
public class BaseModel {
}
