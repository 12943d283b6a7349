package com.sq.tool.dubbing.data.bean;

/**
 * Gson target for one entry of the province.json asset. The callers keep no value from it.
 */
public class JsonBean {
}
