package com.sq.tool.dubbing.network.req.data;

import java.util.List;

/**
 * Reply of /home/text-list: the template texts of one category.
 */
public class SpecificTemplateResult {

    private int code;
    private List<SpecificTemplate> data;

    public int getCode() {
        return code;
    }

    public List<SpecificTemplate> getData() {
        return data;
    }
}
