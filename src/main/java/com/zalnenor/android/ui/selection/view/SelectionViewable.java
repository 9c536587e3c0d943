/*
 * Both methods take the full card list and the fragmentType int, so a refresh is given the whole
 * list rather than changes to it.
 */
package com.zalnenor.android.ui.selection.view;

import com.zalnenor.android.ui.selection.model.SelectionCardItem;

import java.util.List;

/**
 * View of one selection card screen: shows the cards first, then refreshes them.
 */
public interface SelectionViewable {
    void displaySelectionView(List<SelectionCardItem> selectionCardItems, int fragmentType);

    void updateSelectionView(List<SelectionCardItem> selectionCardItems, int fragmentType);
}
