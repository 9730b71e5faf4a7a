/*
 * Declares the service contract for material records, layered on the generic MyBatis-Plus IService
 * CRUD for RkMaterialEntity. On top of that CRUD it adds paged and typed listing, lookup by id,
 * explicit create, update and delete, a next-code query, an Excel import offered both as a preview
 * and as a real import, and a single-match lookup.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.model.rkmaterial.RkMaterialExcelModel;
import com.zenrelix.contract.model.rkmaterial.RkMaterialImportVO;
import com.zenrelix.contract.model.rkmaterial.RkMaterialPagination;

import java.util.List;
import java.util.Map;

public interface RkMaterialService extends IService<RkMaterialEntity> {

    List<RkMaterialEntity> getList(RkMaterialPagination RkMaterialPagination);

    List<RkMaterialEntity> getTypeList(RkMaterialPagination RkMaterialPagination,String type);

    RkMaterialEntity getInfo(String id);

    void delete(RkMaterialEntity entity);

    void create(RkMaterialEntity entity);

    boolean update(String id,RkMaterialEntity entity);

    String getMaxCode(RkMaterialPagination pagination);

    /**
     * The preview comes back as a loosely typed map, so callers must know which keys the
     * implementation fills. importData, by contrast, returns the typed RkMaterialImportVO.
     */
    Map<String, Object> importPreview(List<RkMaterialExcelModel> list);

    RkMaterialImportVO importData(List<RkMaterialExcelModel> list);

    RkMaterialEntity getOneMatch(RkMaterialEntity entity);

}
