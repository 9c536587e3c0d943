/*
 * All three methods take the screen's arguments Bundle. getHeaderText returns the header as a
 * String instead of handing it to a view.
 */
package com.zalnenor.android.ui.selection.presenter;

import android.os.Bundle;

/**
 * Presenter of one selection card screen, driven by the screen's arguments.
 */
public interface SelectCardPresentable {
    void initializeSelectionView(Bundle arguments);

    void updateSelectionView(Bundle arguments);

    String getHeaderText(Bundle arguments);
}
