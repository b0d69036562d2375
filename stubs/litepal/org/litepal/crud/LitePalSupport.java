/*
 * Stand-in for LitePal 2.x's LitePalSupport (the library is not served): the base class of the
 * app's stored models (ImageUpLoadDb, ImageGroupDb, HistoryBean). save() really writes the object
 * into SQLite through org.litepal.LitePal: one table per model class (named after the class), an
 * auto "id" column, one column per non-static, non-transient field of a simple type (String,
 * primitives and their boxes, java.util.Date as epoch millis). A List<M> field, where M is another
 * model, is a one-to-many link: saving the owner writes its id into the "<owner>_id" column of each
 * already saved M in the list (M rows must be saved first, as the callers do).
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id once saved (0 before). A model's own "id" field, if it declares one, mirrors it. */
    private long baseObjId;

    /** Inserts the row (first call) or updates it (later calls). True when written. */
    public boolean save() {
        try {
            LitePal.saveModel(this);
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Used by org.litepal.LitePal when a row is written or read back. */
    public void assignBaseObjId(long id) {
        this.baseObjId = id;
    }
}
