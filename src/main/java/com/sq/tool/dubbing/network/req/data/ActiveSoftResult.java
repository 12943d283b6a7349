package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /v1/index/activeSoft (software activation). ActiveSoftReq parses the reply into this
 * type and reads nothing from it, so it carries no fields.
 */
public class ActiveSoftResult {
}
