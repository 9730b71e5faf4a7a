/*
 * Checks whether the space with the given id is still referenced, first by fixed assets and then
 * by inventory order items, and returns a message for the first kind of reference found.
 */
package com.zenrelix.assets.plugin;

import com.zenrelix.assets.service.OfFixedAssetsOrderItemService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.logistics.plugin.BasSpacePlugin;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AssetsBasSpacePluginImpl implements BasSpacePlugin {

    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;
    @Autowired
    private OfFixedAssetsOrderItemService ofFixedAssetsOrderItemService;

    @Override
    public String checkSpaceExistData(String id) {
        // Assets are counted first, so when both kinds exist only the asset message is returned.
        long assetsCount = ofFixedAssetsService.selectAssetsBySpaceIdCount(id);
        if (assetsCount > 0) return "存在关联资产数据";

        long orderItemCount = ofFixedAssetsOrderItemService.selectOrderItemBySpaceIdCount(id);
        if (orderItemCount > 0) return "存在关联盘点资产数据";
        // An empty string means neither count found linked rows.
        return "";
    }

}
