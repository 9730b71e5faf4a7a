package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitPhotoEntity;

import java.util.List;

/**
 * 拜访照片
 */
public interface VisitPhotoService extends IService<VisitPhotoEntity> {

   /**
    * 信息
    *
    * @param id 主键值
    * @return
    */
   VisitPhotoEntity getInfo(String id);

   /**
    * 删除
    *
    * @param entity 实体对象
    */
   void delete(VisitPhotoEntity entity);

   /**
    * 新建
    *
    * @param entity 实体对象
    */
   void create(VisitPhotoEntity entity);

   /**
    * 更新
    *
    * @param id 主键值
    * @param entity 实体对象
    */
   boolean update(String id, VisitPhotoEntity entity);

   /**
    * 根据客户拜访跟进表id删除照片
    *
    * @param followUpId
    */
   void deleteByFollowUpId(String followUpId);

   /**
    * 根据客户拜访跟进表id查询照片列表
    */
   List<VisitPhotoEntity> listByFollowUpId(String followUpId);

}
