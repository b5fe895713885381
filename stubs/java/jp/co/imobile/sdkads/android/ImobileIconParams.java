// Stand-in for the i-mobile SDK's icon settings.
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
    private int iconNumber;

    public void setIconNumber(int iconNumber) {
        this.iconNumber = iconNumber;
    }

    public int getIconNumber() {
        return iconNumber;
    }

    public void setIconSize(int iconSize) {
    }

    public void setIconTitleEnable(boolean enable) {
    }

    public void setIconTitleFontColor(String color) {
    }
}
