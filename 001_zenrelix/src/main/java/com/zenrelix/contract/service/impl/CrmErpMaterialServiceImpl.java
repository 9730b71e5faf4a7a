/*
 * Reads material rows and turns them into ErpMaterialVo objects, replacing the stored dictionary
 * codes for brand, unit, type and properties with their display names. getInfoList returns bare
 * codes without conversion. The other two lookups each run one material query and pass the rows to
 * toVoList. toVoList loads the four dictionaries once per call and maps every row through
 * dictName.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * erp物料信息，取自物料表 rk_material；品牌、单位、类别、属性存字典编码，这里转成名称
 */
@Service
public class CrmErpMaterialServiceImpl implements CrmErpMaterialService {

    @Autowired
    private RkMaterialService rkMaterialService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Override
    public List<String> getInfoList() {
        QueryWrapper<RkMaterialEntity> queryWrapper = new QueryWrapper<>();
        // Only the code column is selected and rows with a null code are skipped, giving a plain
        // list of codes. Duplicate codes are not removed.
        queryWrapper.lambda().select(RkMaterialEntity::getMaterialCode).isNotNull(RkMaterialEntity::getMaterialCode);
        return rkMaterialService.list(queryWrapper).stream().map(RkMaterialEntity::getMaterialCode).collect(Collectors.toList());
    }

    /**
     * 编码不存在时返回 null
     */
    @Override
    public ErpMaterialVo getInfoByCode(String code) {
        QueryWrapper<RkMaterialEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMaterialEntity::getMaterialCode, code);
        List<ErpMaterialVo> list = toVoList(rkMaterialService.list(queryWrapper));
        // If several rows share the code, the first row the unordered query returns is used.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ErpMaterialVo> getCodeAndIdList() {
        QueryWrapper<RkMaterialEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().isNotNull(RkMaterialEntity::getMaterialCode);
        return toVoList(rkMaterialService.list(queryWrapper));
    }

    private List<ErpMaterialVo> toVoList(List<RkMaterialEntity> entityList) {
        // An empty input returns early, so no dictionary queries run when nothing matched.
        if (entityList.isEmpty()) {
            return new ArrayList<>();
        }
        // The maps are built once per call, not per row, so converting 1 or 1000 rows costs the
        // same four dictionary loads.
        Map<String, String> brandMap = getDictMap("MaterialBrand");
        Map<String, String> unitMap = getDictMap("MaterialUnit");
        Map<String, String> typeMap = getDictMap("MaterialType");
        Map<String, String> propertiesMap = getDictMap("materialProperties");
        return entityList.stream().map(entity -> {
            ErpMaterialVo vo = new ErpMaterialVo();
            vo.setId(entity.getId());
            vo.setCode(entity.getMaterialCode());
            vo.setFullName(entity.getMaterialName());
            vo.setModel(entity.getMaterialModel());
            vo.setBrand(dictName(brandMap, entity.getMaterialBrand()));
            vo.setMatUnit(dictName(unitMap, entity.getMaterialUnit()));
            // Type and properties are kept both as the raw code and as the name, while brand and
            // unit are kept only as the name.
            vo.setMaterialTypeId(entity.getMaterialType());
            vo.setMaterialTypeName(dictName(typeMap, entity.getMaterialType()));
            vo.setProperties(entity.getMaterialProperties());
            vo.setPropertiesName(dictName(propertiesMap, entity.getMaterialProperties()));
            return vo;
        }).collect(Collectors.toList());
    }

    /**
     * 字典编码 -> 名称
     */
    private Map<String, String> getDictMap(String enCode) {
        Map<String, String> map = new HashMap<>();
        // An unknown dictionary type yields an empty map, which makes dictName return the raw
        // codes unchanged.
        DictionaryTypeEntity typeEntity = dictionaryTypeService.getInfoByEnCode(enCode);
        if (typeEntity != null) {
            for (DictionaryDataEntity data : dictionaryDataService.getList(typeEntity.getId(), true)) {
                // If two entries share an encode, the one later in the list overwrites the
                // earlier.
                map.put(data.getEnCode(), data.getFullName());
            }
        }
        return map;
    }

    private String dictName(Map<String, String> map, String code) {
        // A null code stays null. A code missing from the dictionary is returned as it is, so code
        // X with no entry gives X.
        return code == null ? null : map.getOrDefault(code, code);
    }
}
