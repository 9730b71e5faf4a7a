package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.UserEntity;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * 用户
 */
@Mapper
public interface UserMapper extends BaseMapper<UserEntity> {

    /**
     * 组织（orgIdList，为空时取 organizeId）下的用户主键：所属组织在其中或与其中组织有关联的用户；
     * keyword 按姓名、账号模糊查询，positionId、roleId 不为空时只取有该岗位、角色的用户
     */
    List<String> query(@Param("organizeId") String organizeId, @Param("orgIdList") List<String> orgIdList,
                       @Param("keyword") String keyword, @Param("enabledMark") String enabledMark,
                       @Param("deleteMark") String deleteMark, @Param("positionId") String positionId,
                       @Param("roleId") String roleId);

    /**
     * 同 query（库名 dbSchema 在单库部署时不用）
     */
    List<String> queryKingbase(@Param("organizeId") String organizeId, @Param("orgIdList") List<String> orgIdList,
                               @Param("keyword") String keyword, @Param("dbSchema") String dbSchema,
                               @Param("enabledMark") String enabledMark, @Param("deleteMark") String deleteMark);

    /**
     * 同 query（库名 dbSchema 在单库部署时不用）
     */
    List<String> queryDm(@Param("organizeId") String organizeId, @Param("orgIdList") List<String> orgIdList,
                         @Param("keyword") String keyword, @Param("dbSchema") String dbSchema,
                         @Param("enabledMark") String enabledMark, @Param("deleteMark") String deleteMark);

    /**
     * 同 query
     */
    List<String> queryOracle(@Param("organizeId") String organizeId, @Param("orgIdList") List<String> orgIdList,
                             @Param("keyword") String keyword, @Param("enabledMark") String enabledMark,
                             @Param("deleteMark") String deleteMark);
}
