// Replacement for the RankPlat SDK's save data store: where RankPlatDataBaseManager keeps its
// data, as JSON text.
package com.rank_plat.util;

public interface SaveDataUtil {
    /** The saved text, or null when nothing was saved yet. */
    String load();

    void save(String data);
}
