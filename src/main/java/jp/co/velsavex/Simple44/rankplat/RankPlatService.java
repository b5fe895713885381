/*
 * Background service from the RankPlat base class, given the app's singleton data manager so it
 * shares the same save-file settings.
 */
package jp.co.velsavex.Simple44.rankplat;

import com.rank_plat.service.RankPlatBaseService;
import com.rank_plat.util.RankPlatDataBaseManager;

/**
 * RankPlatSDKのバックグランド処理サービスクラス.
 *
 */
public class RankPlatService extends RankPlatBaseService {
    /**
     * Managerインスタンス取得.
     */
    @Override
    public RankPlatDataBaseManager getRankPlatDataManager() {
        return RankPlatDataManager.getInstance();
    }
}
