/*
 * Both methods read the same screen arguments Bundle, so the cards and the header are built from
 * one set of arguments.
 */
package com.zalnenor.android.ui.selection.model;

import android.os.Bundle;

import java.util.List;

/**
 * Model of one selection card screen: the cards and the header text for the screen's arguments.
 */
public interface SelectionModel {
    List<SelectionCardItem> getSelectionCardItems(Bundle bundle);

    String getSelectionHeaderText(Bundle bundle);
}
