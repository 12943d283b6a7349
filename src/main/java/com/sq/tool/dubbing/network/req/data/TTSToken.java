package com.sq.tool.dubbing.network.req.data;

/**
 * Cloud speech token from /voice/microsoft-token. It is only handed on through
 * TTSTokenRequest.TTSTokenReqCallback and no caller reads a field of it.
 */
public class TTSToken {
}
