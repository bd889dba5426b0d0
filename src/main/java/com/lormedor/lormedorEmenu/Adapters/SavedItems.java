/*
 * Static item cache by class id; it must be assigned before any TabFragment view is created.
 */
package com.lormedor.lormedorEmenu.Adapters;

import java.util.List;

public class SavedItems {

    public static List<CachedItems> cachedItems;

}
