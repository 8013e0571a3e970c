package com.brarilin.ui.information;

import com.brarilin.entity.InformationListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a page of the article list, for Gson. */
class ListTypeToken extends TypeToken<List<InformationListItem>> {

    ListTypeToken(Object owner) {
    }
}
