package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.OaFileEntity;
import com.zenrelix.contract.model.oafile.FileImportReturnVO;
import com.zenrelix.contract.model.oafile.FileImportVO;
import com.zenrelix.contract.model.oafile.OaFilePagination;
import com.zenrelix.contract.model.oafile.OaFileUpForm;

import java.util.List;
import java.util.Map;

/**
 * Two update paths: update writes an entity, and updateFile takes an upload form; both return a
 * boolean. Import has two calls. importPreview takes raw objects and returns a map. importData
 * takes typed rows and returns a FileImportReturnVO.
 */
public interface OaFileService extends IService<OaFileEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<OaFileEntity> getList(OaFilePagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<OaFileEntity> getTypeList(OaFilePagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OaFileEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(OaFileEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OaFileEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OaFileEntity entity);


    /**
     * 更新
     *
     * @param id  主键
     * @param upForm 实体对象
     * @return
     */
    boolean updateFile(String id, OaFileUpForm upForm);
    /**
     * 导入预览
     *
     * @param list 列表
     * @return
     */
    Map<String, Object> importPreview(List<Object> list, Object object);

    /**
     * 导入
     *
     * @param list 列表
     * @return
     */
    FileImportReturnVO importData(List<FileImportVO> list);

    /**
     * Returns a list, so one code can match several files or none.
     */
    List<OaFileEntity> getListByCode(String code);
}
