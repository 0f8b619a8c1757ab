/*
 * Web screen that JSCommonApi marks closed and asks for its title bar, which may be null.
 */
package com.zenrotor.sdkweb.view;

public interface IWebView {

    void markUiClose();

    ITitleView getTitleView();
}
