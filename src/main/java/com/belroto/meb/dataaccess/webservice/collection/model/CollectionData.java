/*
 * Holds one collection from the web service: its id, name, edit date, list of book ids and deleted
 * flag, each read through a getter.
 */
package com.belroto.meb.dataaccess.webservice.collection.model;

import java.util.Date;
import java.util.List;

public class CollectionData {

    public int collection_id;

    public String collection_name;

    public Date edit_date;

    public List<Integer> book_id_list;

    public int deleted;

    public int getCollection_id() {
        return collection_id;
    }

    public String getCollection_name() {
        return collection_name;
    }

    public Date getEdit_date() {
        return edit_date;
    }

    /**
     * Exposes book_id_list under the name getItem_list.
     */
    public List<Integer> getItem_list() {
        return book_id_list;
    }

    public int getBookCount() {
        // Returns 0 when the list is null instead of throwing.
        return book_id_list == null ? 0 : book_id_list.size();
    }

    public int getDeleted() {
        return deleted;
    }

    public boolean isDeleted() {
        // Only the value 1 counts as deleted; 0 or any other value gives false.
        return deleted == 1;
    }
}
