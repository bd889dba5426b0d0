/*
 * Holds one class id with its loaded item list, an entry in the shared item cache.
 */
package com.lormedor.lormedorEmenu.Adapters;

import com.lormedor.lormedorEmenu.Model.Items;

import java.util.List;

public class CachedItems {
    public List<Items> ItemList;
    public int classId = -1;

    public CachedItems(List<Items> _Items,int _classId){
        ItemList=_Items;
        classId=_classId;

    }

}
