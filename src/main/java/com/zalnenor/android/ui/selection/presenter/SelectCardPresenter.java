/*
 * Supplies the card list and header text for one selection screen, whose kind is the
 * "fragment_type" int in the arguments Bundle. The view calls in, this presenter asks the
 * SelectionModelImpl it builds from the context and mansion data for the cards, and passes them
 * straight back to the view with the screen type. A null Bundle makes both initialize and update
 * do nothing.
 */
package com.zalnenor.android.ui.selection.presenter;

import android.content.Context;
import android.os.Bundle;

import com.belritix.smartmansions.data.json.Mansions;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.android.ui.selection.model.SelectionModel;
import com.zalnenor.android.ui.selection.model.SelectionModelImpl;
import com.zalnenor.android.ui.selection.view.SelectionViewable;

public class SelectCardPresenter implements SelectCardPresentable, SelectionConstants {
    private final SelectionViewable selectionViewable;
    private final SelectionModel selectionModel;

    public SelectCardPresenter(final Context context, final SelectionViewable selectionViewable,
                               final Mansions mansionsData) {
        this.selectionViewable = selectionViewable;

        this.selectionModel = new SelectionModelImpl(context, mansionsData);
    }

    @Override
    public void initializeSelectionView(final Bundle arguments) {
        // Without arguments there is no screen type to read, so the view is left untouched.
        if (arguments != null) {
            selectionViewable.displaySelectionView(selectionModel.getSelectionCardItems(arguments),
                    arguments.getInt("fragment_type"));
        }
    }

    @Override
    public void updateSelectionView(final Bundle arguments) {
        if (arguments != null) {
            selectionViewable.updateSelectionView(selectionModel.getSelectionCardItems(arguments),
                    arguments.getInt("fragment_type"));
        }
    }

    @Override
    public String getHeaderText(Bundle arguments) {
        return selectionModel.getSelectionHeaderText(arguments);
    }
}
