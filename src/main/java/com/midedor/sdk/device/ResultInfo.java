/*
 * Plain mutable holder for a code, an extra integer and a message.
 */
package com.midedor.sdk.device;

public final class ResultInfo {

    public int code;
    public int extra;

    public String message;
}
