/*
 * Each display step receives what the earlier steps chose: the language picker gets a mansion id
 * and title, and the tour picker gets the mansion id and name plus two language strings.
 * addToBackStack is passed on at every step.
 */
package com.zalnenor.android.ui.selection.view;

import com.zalnenor.android.ui.selection.model.SelectionCardItem;

/**
 * The mansion, language and tour picker screen, as its presenter drives it.
 */
public interface SelectionHomeViewable {
    void displaySelectMansionFragment(boolean addToBackStack);

    void displaySelectLanguageFragment(String mansionId, String title, boolean addToBackStack);

    void displaySelectTourFragment(String mansionId, String mansionName, String selectedLanguage,
                                   String language, boolean addToBackStack);

    void visitSelectedTour(SelectionCardItem item);

    void visitSelectedTour(SelectionCardItem tour, boolean autoPlay);

    void gotoWebLink(String link);

    void displayAuthenticationDialog(SelectionCardItem cardItem, String[] passwords);
}
