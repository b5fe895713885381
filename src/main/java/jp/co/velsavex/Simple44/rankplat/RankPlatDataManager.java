/*
 * Eagerly built singleton that extends the RankPlat base data manager and, on construction, gives
 * it a storage helper set to a fixed directory and save file.
 */
package jp.co.velsavex.Simple44.rankplat;

import com.rank_plat.util.RankPlatDataBaseManager;
import com.rank_plat.util.SaveDataUtil;
import com.rank_plat.util.SaveStorageUtil;

/**
 * データ管理クラス.
 *
 */
public class RankPlatDataManager extends RankPlatDataBaseManager {
    
    /** RankPlat内で簡易DB用に使用する保存ファイル名　*/
    private static final String RANKPLAT_SAVE_FILE_NAME = "save.json";
    
    /** RankPlat内で簡易DB用に使用する保存先ディレクトリ　*/
    private static final String RANKPLAT_DIRECTORY = "jp.co.velsavex.Simple44/data";
    
    /** シングルトンインスタンス　*/
    private static final RankPlatDataManager instance = new RankPlatDataManager();

    /**
     * コンストラクタ.
     */
    private RankPlatDataManager() {
        super();
        
        // ランクプラットの保存データ読み込み、保存用クラスを設定
        SaveDataUtil saveDataUtil = new SaveStorageUtil(RANKPLAT_DIRECTORY, RANKPLAT_SAVE_FILE_NAME);
        // Hands the storage helper to the base manager, so its later reads and writes through it
        // use save.json in the data directory.
        setSaveDataUtil(saveDataUtil);
    }

    /**
     * インスタンス取得.
     */
    public static synchronized RankPlatDataManager getInstance() {
        return instance;
    }

}
