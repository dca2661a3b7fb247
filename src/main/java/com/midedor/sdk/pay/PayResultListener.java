/*
 * Callback that receives the outcome of one payment as a ResultInfo.
 */
package com.midedor.sdk.pay;

import com.midedor.sdk.device.ResultInfo;

/**
 * 通用支付结果回调接口
 * 支付后的结果回调
 */
public interface PayResultListener {
    
    void onResult(ResultInfo resultInfo);
}
