/*
 * Builds the card lists and header text for one selection fragment from the Mansions data and the
 * fragment's argument Bundle. The FRAGMENT_TYPE int in the Bundle chooses mansion, language or
 * tour cards. Language and tour screens also read MANSION_ID to find the mansion, and tour screens
 * read LANGUAGE_ID to filter its tours. Every card is a new SelectionCardItem whose drawable ids
 * come from one IconResourceHelper built from the context's resources and package name.
 */
package com.zalnenor.android.ui.selection.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.data.TTour;
import com.belritix.smartmansions.data.json.Mansions;
import com.belritix.smartmansions.utils.IconResourceHelper;
import com.zalnenor.android.ui.selection.SelectionConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Model implementation class for Selection Fragment
 */
public class SelectionModelImpl implements SelectionModel, SelectionConstants {
    private static final String LOG_TAG = SelectionModelImpl.class.getSimpleName();
    private final Context context;
    private final Mansions mansions;
    private final IconResourceHelper iconResourceHelper;

    public SelectionModelImpl(final Context context,
                              final Mansions mansions) {
        this.context = context;
        this.iconResourceHelper = new IconResourceHelper(context.getResources(), context.getPackageName());
        this.mansions = mansions;
    }

    @Override
    public List<SelectionCardItem> getSelectionCardItems(final Bundle bundle) {
        // nothing to show without mansion data or arguments
        if (mansions == null || mansions.getMansionMap() == null ||
                mansions.getMansionMap().size() == 0 || bundle == null) {
            // This path returns null, while the private builders return an empty list when the
            // mansion id is empty or unknown.
            return null;
        } else {
            // getInt yields 0 when the key is absent, which reaches the default branch and returns
            // null.
            final int fragmentType = bundle.getInt(FRAGMENT_TYPE);
            switch (fragmentType) {
                default:
                    return null;
                case SCREEN_TOUR_SELECTION:
                    return getTourCardItems(bundle);
                case SCREEN_MANSION_SELECTION:
                    return getMansionCardItems();
                case SCREEN_LANGUAGE_SELECTION:
                    return getLanguageCardItems(bundle);
            }
        }
    }

    @Override
    public String getSelectionHeaderText(final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        String headerText = null;
        final int fragmentType = bundle.getInt(FRAGMENT_TYPE);
        switch (fragmentType) {
            // A missing or unknown type falls through to the mansion case, so the header reads
            // select_mansion.
            default:
            case SCREEN_MANSION_SELECTION:
                headerText = context.getResources().getString(R.string.select_mansion);
                break;
            case SCREEN_LANGUAGE_SELECTION:
                // Shows the mansion name when one was passed, and otherwise the generic
                // select_language text.
                headerText = bundle.getString(MANSION_NAME);
                if (TextUtils.isEmpty(headerText)) {
                    headerText = context.getResources().getString(R.string.select_language);
                }
                break;
            case SCREEN_TOUR_SELECTION:
                headerText = bundle.getString(MANSION_NAME);
                if (TextUtils.isEmpty(headerText)) {
                    headerText = context.getResources().getString(R.string.select_tour);
                } else {
                    // Appends the language name only when a mansion name exists and the resource
                    // flag is on. For example, "Castle" and "English" become "Castle English".
                    if (context.getResources().getBoolean(R.bool.enable_language_text_in_tour_screen_header)) {
                        String languageName = bundle.getString(LANGUAGE_NAME);
                        if (!TextUtils.isEmpty(languageName)) {
                            headerText = headerText.concat(" ").concat(languageName);
                        }
                    }
                }
                break;
        }
        return headerText;
    }

    private List<SelectionCardItem> getMansionCardItems() {
        final List<SelectionCardItem> items = new ArrayList<>();

        // Builds one card per mansion, in the map's iteration order.
        for (final TMansion mansion : mansions.getMansionMap().values()) {
            SelectionCardItem item = new SelectionCardItem();
            item.setMansionId(mansion.getMansionId());
            item.setCardTitle(mansion.getName());
            item.setCardDescription(mansion.getIntroduction());
            item.setCardImageResId(iconResourceHelper.getDrawableIdentifier(mansion.getImageId()));
            item.setLink(mansion.getLink());
            items.add(item);
        }
        return items;
    }

    private List<SelectionCardItem> getLanguageCardItems(final Bundle bundle) {
        final List<SelectionCardItem> items = new ArrayList<>();

        final String mansionId = bundle.getString(MANSION_ID);
        TMansion mansion = null;
        if (!TextUtils.isEmpty(mansionId)) {
            mansion = mansions.find(mansionId);
        }

        if (mansion == null) {
            return items;
        }

        // Deduplicates only consecutive tours with the same language, so the order of the tour
        // list matters. For example, en, en, de gives two cards, while en, de, en gives three.
        String previousLanguageName = "";
        for (final TTour tour : mansion.getTourList()) {
            if (!TextUtils.equals(tour.getLanguage(), previousLanguageName)) {
                SelectionCardItem item = new SelectionCardItem();
                item.setMansionId(tour.getMansionId());
                // The language code serves as both the card title and the language id.
                item.setCardTitle(tour.getLanguage());
                item.setLanguageId(tour.getLanguage());
                item.setLanguageDisplayName(tour.getLanguageDisplayName());
                item.setLanguageDescription(tour.getLanguageDescription());
                item.setCardDescription(tour.getLanguageDescription());
                item.setCardImageResId(iconResourceHelper.getDrawableIdentifier(tour.getLanguageIconName()));
                item.setLink(tour.getLink());
                items.add(item);
            }
            previousLanguageName = tour.getLanguage();
        }
        return items;
    }

    private List<SelectionCardItem> getTourCardItems(final Bundle bundle) {
        final List<SelectionCardItem> items = new ArrayList<>();

        final String mansionId = bundle.getString(MANSION_ID);
        final String languageId = bundle.getString(LANGUAGE_ID);
        TMansion mansion = null;

        if (!TextUtils.isEmpty(mansionId)) {
            mansion = mansions.find(mansionId);
        }

        if (mansion == null) {
            return items;
        }

        List<TTour> tours = mansion.findToursByLanguage(languageId);
        // add tours without a main tour, or whose main tour has no licence yet
        for (int i = 0; i < tours.size(); i++) {
            TTour tour = tours.get(i);
            String mainTourName = tour.getMainTourName();
            if (TextUtils.isEmpty(mainTourName)) {
                items.add(createTourCardItem(tour));
            } else {
                // A sub-tour is dropped when its main tour name cannot be found, or when that main
                // tour is already licensed.
                TTour mainTour = mansion.getTourByName(mainTourName);
                if (mainTour != null && !mainTour.isLicenceAvailable()) {
                    items.add(createTourCardItem(tour));
                }
            }
        }

        return items;
    }

    private SelectionCardItem createTourCardItem(final TTour tour) {
        SelectionCardItem item = new SelectionCardItem();
        item.setMansionId(tour.getMansionId());
        item.setCardTitle(tour.getName());
        item.setLanguageId(tour.getLanguage());
        item.setLanguageDescription(tour.getLanguageDescription());
        item.setTourDescription(tour.getIntroduction());
        item.setTourDisplayName(tour.getDisplayName());
        item.setTourId(tour.getName());
        // Maps "demo", ignoring case, to 1 and any other type to 0.
        item.setTourType("demo".equalsIgnoreCase(tour.getTourType()) ? 1 : 0);
        item.setLicenceAvailable(tour.isLicenceAvailable());
        item.setTourSkuName(tour.getTourSkuName());
        // The licence-fee icon and the card image are both drawable ids resolved from names stored
        // on the tour.
        item.setLicenceFeeIcon(iconResourceHelper.getDrawableIdentifier(tour.getLicenseFeesIcon()));
        item.setCardDescription(tour.getIntroduction());
        item.setCardImageResId(iconResourceHelper.getDrawableIdentifier(tour.getIcon()));
        item.setContentPath(tour.getContentPath());
        item.setDownloadPath(tour.getDownloadPath());
        item.setLink(tour.getLink());
        return item;
    }
}
