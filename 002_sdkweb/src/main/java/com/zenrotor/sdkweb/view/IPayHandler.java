/*
 * Receives a page's payment calls from JSCommonApi: four of them take the page's string unchanged,
 * and payResult gets its JSON split into four strings, with missing fields empty.
 */
package com.zenrotor.sdkweb.view;

import com.zenrotor.sdkjar.util.NotProguard;

@NotProguard
public interface IPayHandler {

    void callGood(String good);

    void huoGood(String good);

    void huoPay(String payData);

    void payResult(String orderId, String status, String cpStatus, String msg);

    void payNotify(String payData);
}
