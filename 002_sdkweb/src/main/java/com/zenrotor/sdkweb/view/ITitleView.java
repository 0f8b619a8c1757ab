/*
 * Title bar that JSCommonApi drives; visibility arrives as View.VISIBLE or View.GONE.
 */
package com.zenrotor.sdkweb.view;

public interface ITitleView {

    void setTitle(String title);

    void setTitleColor(String color);

    void setVisibility(int visibility);
}
