/*
 * Reads, pages, counts and deletes attachment records by contract, project or object id through
 * MyBatis-Plus query wrappers, and packs a project's attachment files into a zip for download.
 * getList and getTypeList build one QueryWrapper in a fixed order: optional permission condition,
 * contract-id filter, then ordering. The ordering comes from a caller-chosen entity field or falls
 * back to id descending. getAllByProjectId copies each stored file from the annex path into
 * per-type folders under a temporary zip directory, zips them, and hands the zip name to
 * UploaderUtil for a download url. isInsideFolder checks every zip and folder path before files
 * are deleted or written.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.mapper.RkAttachmentMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentFileListVO;
import com.zenrelix.contract.model.rkattachment.RkAttachmentPagination;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inheriting ServiceImpl supplies page, list, count, save, updateById, getOne and remove, all run
 * against RkAttachmentMapper on the entity's table.
 */
@Service
public class RkAttachmentServiceImpl extends ServiceImpl<RkAttachmentMapper, RkAttachmentEntity> implements RkAttachmentService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private DictionaryDataService dictionaryDataService;


    /**
     * Subfolder appended to configValueUtil.getDocumentFilePath(); getAllByProjectId copies files
     * and writes every zip under that combined directory, and isInsideFolder uses it as the base
     * path.
     */
    public static String temporaryZip = "temporaryZip" + File.separator;

    /**
     * Returns one page of attachments: the records and total from the page query are stored into
     * rkAttachmentPagination via setData, and setData's return value is what the caller receives.
     */
    @Override
    public List<RkAttachmentEntity> getList(RkAttachmentPagination rkAttachmentPagination) {
        // The returned user id is discarded; the call only reads the current user.
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;
        int rkAttachmentNum=0;
        QueryWrapper<RkAttachmentEntity> rkAttachmentQueryWrapper = new QueryWrapper<>();
        //PC端、APP端数据权限均关闭
        boolean pcPermission = false;
        boolean appPermission = false;
        // True only when the "jsbos-origin" request header is exactly "pc"; any other value, or no
        // header, takes the APP branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // true 表示 PC端    false 表示 APP端
        if(isPc && pcPermission && ! userProvider.get().getIsAdministrator()){
            Object rkAttachmentObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkAttachmentQueryWrapper, rkAttachmentPagination.getMenuId(), "rkAttachment"));
            if (ObjectUtil.isEmpty(rkAttachmentObj)) return new ArrayList<>();
            rkAttachmentQueryWrapper = (QueryWrapper<RkAttachmentEntity>) rkAttachmentObj;
            rkAttachmentNum++;
        }
        if(!isPc && appPermission && ! userProvider.get().getIsAdministrator()){
            Object rkAttachmentObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkAttachmentQueryWrapper, rkAttachmentPagination.getMenuId(), "rkAttachment"));
            if (ObjectUtil.isEmpty(rkAttachmentObj)) return new ArrayList<>();
            rkAttachmentQueryWrapper = (QueryWrapper<RkAttachmentEntity>) rkAttachmentObj;
            rkAttachmentNum++;
        }
        // like, not eq, so this is a substring match: a contractId of "12" also matches a stored
        // "A12B".
        if(ObjectUtil.isNotEmpty(rkAttachmentPagination.getContractId())){
            rkAttachmentNum++;
            rkAttachmentQueryWrapper.lambda().like(RkAttachmentEntity::getContractId, rkAttachmentPagination.getContractId());
        }
        //定义变量判断是否需要使用修改查询条件
        if(AllIdList.size()>0){
            rkAttachmentQueryWrapper.lambda().in(RkAttachmentEntity::getId,AllIdList);
        }
        // With no sort field given, rows come newest id first.
        if (ObjectUtil.isEmpty(rkAttachmentPagination.getSidx())) {
            rkAttachmentQueryWrapper.lambda().orderByDesc(RkAttachmentEntity::getId);
        }else{

            try {
                String sidx = rkAttachmentPagination.getSidx();
                RkAttachmentEntity rkAttachmentEntity = new RkAttachmentEntity();
                // sidx must name a field declared directly on RkAttachmentEntity, since
                // getDeclaredField ignores inherited fields. The SQL column comes from that
                // field's @TableField value, never from the raw input, so only annotated fields
                // can sort.
                Field declaredField = rkAttachmentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // Treating an unannotated field like an unknown one sends both to the catch
                    // block, which falls back to id descending.
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Sort is compared case-insensitively: "ASC" or "asc" sorts ascending, and any
                // other value sorts descending.
                rkAttachmentQueryWrapper = "asc".equals(rkAttachmentPagination.getSort().toLowerCase())?rkAttachmentQueryWrapper.orderByAsc(value):rkAttachmentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkAttachmentQueryWrapper.lambda().orderByDesc(RkAttachmentEntity::getId);
            }
        }
        IPage<RkAttachmentEntity> userIPage=null;
        if((total>0&&AllIdList.size()>0)||total==0){
            // page() runs a count plus a limited select, using currentPage and pageSize from the
            // pagination object.
            Page<RkAttachmentEntity> page = new Page<>(rkAttachmentPagination.getCurrentPage(), rkAttachmentPagination.getPageSize());
            userIPage= this.page(page,rkAttachmentQueryWrapper);
        }else{
            List<RkAttachmentEntity> list=new ArrayList<>();
            List<RkAttachmentEntity> paginationAll =rkAttachmentPagination.setData(list,list.size());
            return paginationAll;
        }
        List<RkAttachmentEntity> pagination = rkAttachmentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        return pagination;
    }

    /**
     * Builds the same wrapper as getList; dataType "0" returns one page through setData, and any
     * other value returns every matching row without paging.
     */
    @Override
    public List<RkAttachmentEntity> getTypeList(RkAttachmentPagination rkAttachmentPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;
        int rkAttachmentNum=0;
        QueryWrapper<RkAttachmentEntity> rkAttachmentQueryWrapper = new QueryWrapper<>();
        //PC端、APP端数据权限均关闭
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // true 表示 PC端    false 表示 APP端
        if(isPc && pcPermission && ! userProvider.get().getIsAdministrator()){
            Object rkAttachmentObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkAttachmentQueryWrapper, rkAttachmentPagination.getMenuId(), "rkAttachment"));
            if (ObjectUtil.isEmpty(rkAttachmentObj)) return new ArrayList<>();
            rkAttachmentQueryWrapper = (QueryWrapper<RkAttachmentEntity>) rkAttachmentObj;
            rkAttachmentNum++;
        }
        if(!isPc && appPermission && ! userProvider.get().getIsAdministrator()){
            Object rkAttachmentObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkAttachmentQueryWrapper, rkAttachmentPagination.getMenuId(), "rkAttachment"));
            if (ObjectUtil.isEmpty(rkAttachmentObj)) return new ArrayList<>();
            rkAttachmentQueryWrapper = (QueryWrapper<RkAttachmentEntity>) rkAttachmentObj;
            rkAttachmentNum++;
        }
        if(ObjectUtil.isNotEmpty(rkAttachmentPagination.getContractId())){
            rkAttachmentNum++;
            rkAttachmentQueryWrapper.lambda().like(RkAttachmentEntity::getContractId, rkAttachmentPagination.getContractId());
        }
        //定义变量判断是否需要使用修改查询条件
        if(AllIdList.size()>0){
            rkAttachmentQueryWrapper.lambda().in(RkAttachmentEntity::getId,AllIdList);
        }
        if (ObjectUtil.isEmpty(rkAttachmentPagination.getSidx())) {
            rkAttachmentQueryWrapper.lambda().orderByDesc(RkAttachmentEntity::getId);
        }else{

            try {
                String sidx = rkAttachmentPagination.getSidx();
                RkAttachmentEntity rkAttachmentEntity = new RkAttachmentEntity();
                Field declaredField = rkAttachmentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkAttachmentQueryWrapper = "asc".equals(rkAttachmentPagination.getSort().toLowerCase())?rkAttachmentQueryWrapper.orderByAsc(value):rkAttachmentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkAttachmentQueryWrapper.lambda().orderByDesc(RkAttachmentEntity::getId);
            }
        }

        //分页查询
        if("0".equals(dataType)){
            IPage<RkAttachmentEntity> userIPage=null;
            if((total>0&&AllIdList.size()>0)||total==0){
                Page<RkAttachmentEntity> page = new Page<>(rkAttachmentPagination.getCurrentPage(), rkAttachmentPagination.getPageSize());
                userIPage= this.page(page,rkAttachmentQueryWrapper);
            }else{
                List<RkAttachmentEntity> list=new ArrayList<>();
                List<RkAttachmentEntity> paginationAll =rkAttachmentPagination.setData(list,list.size());
                return paginationAll;
            }
            List<RkAttachmentEntity> pagination = rkAttachmentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            return pagination;
        }else{
            //全查询
            List<RkAttachmentEntity> list = this.list(rkAttachmentQueryWrapper);
            return list;
        }
    }

    /**
     * getOne on an id match returns the single row, or null when none exists.
     */
    @Override
    public RkAttachmentEntity getInfo(String id){
        QueryWrapper<RkAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAttachmentEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkAttachmentEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity; updateById returns false when no
     * row has that id.
     */
    @Override
    public boolean update(String id, RkAttachmentEntity entity){
        entity.setId(id);
        boolean ret=  this.updateById(entity);
        return ret;
    }

    /**
     * A null entity is ignored rather than failing.
     */
    @Override
    public void delete(RkAttachmentEntity entity){
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Exact match on contract id, unlike the like filter in getList.
     */
    @Override
    public List<RkAttachmentEntity> getListByContractId(String contractId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    @Override
    public long countByContractId(String contractId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getContractId, contractId);
        return this.count(queryWrapper);
    }

    /**
     * Counts by project id rather than contract id, with the same exact match.
     */
    @Override
    public long countByProjectId(String projectId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }

    /**
     * Both conditions must hold: rows of one contract limited to one file type.
     */
    @Override
    public List<RkAttachmentEntity> getListByContractIdAndFileType(String contractId,String fileType) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getContractId, contractId)
                .eq(RkAttachmentEntity::getFileType, fileType);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkAttachmentEntity> getListByProjectId(String projectId){
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getProjectId, projectId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkAttachmentEntity> getListByObjId(String objId){
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getObjId, objId);
        return this.list(queryWrapper);
    }

    /**
     * The objIdList entries become the values of a single IN condition on objId.
     */
    @Override
    public List<RkAttachmentEntity> getListByObjIdIn(List<String> objIdList){
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(RkAttachmentEntity::getObjId, objIdList);
        return this.list(queryWrapper);
    }

    /**
     * remove returns true when at least one row with this objId was deleted.
     */
    @Override
    public boolean deleteByObjId(String objId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getObjId, objId);
        return this.remove(queryWrapper);
    }

    /**
     * Despite the method name, filters on objId, not projectId, together with fileType.
     */
    @Override
    public List<RkAttachmentEntity> getListByProjectTypeId(String objId,String type){
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getObjId, objId);
        queryWrapper.eq(RkAttachmentEntity::getFileType, type);
        return this.list(queryWrapper);
    }

    /**
     * Deletes only rows matching both objId and fileType, leaving the object's other file types in
     * place.
     */
    @Override
    public boolean deleteByProjectTypeId(String objId,String fileType) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getObjId, objId);
        queryWrapper.eq(RkAttachmentEntity::getFileType, fileType);
        return this.remove(queryWrapper);
    }

    /**
     * Groups by fileType so each file type of the project yields one row; which row's remaining
     * columns represent a group is left to the database.
     */
    @Override
    public List<RkAttachmentEntity> getListByProjectIdType(String projectId) {

        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getProjectId, projectId);
        queryWrapper.groupBy(RkAttachmentEntity::getFileType);
        queryWrapper.orderByDesc(RkAttachmentEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkAttachmentEntity> getListByProjectIdTypeInit(String fileType,String projectId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getFileType, fileType);
        queryWrapper.eq(RkAttachmentEntity::getProjectId, projectId);
        return this.list(queryWrapper);
    }

    /**
     * Loads the project's attachments, optionally limited to vo.getFileType(). A null
     * vo.getCreatorTime() selects the export-all mode; otherwise only the folder of the last
     * processed file type is zipped.
     */
    @Override
    public DownloadVO getAllByProjectId(RkAttachmentFileListVO vo)  {
        List<RkAttachmentEntity> list = new ArrayList<>();
        QueryWrapper<RkAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAttachmentEntity::getProjectId, vo.getProjectId());
        if (StringUtils.isNotEmpty(vo.getFileType())){
            queryWrapper.lambda().eq(RkAttachmentEntity::getFileType, vo.getFileType());
        }
        List<RkAttachmentEntity> entitie = this.list(queryWrapper);
        UserInfo userInfo = userProvider.get();

        getAllChildrenDoc(list,vo.getProjectId());
        String fromPath = configValueUtil.getWebAnnexFilePath();
        //新增一个zip临时文件夹
        String toPath = configValueUtil.getDocumentFilePath() + temporaryZip;
        String fileList = "";
        // One date-plus-uuid token is shared by every folder and by the zip of this call, so
        // concurrent exports write to separate folders.
        String uuid = DateUtil.daFormat(new Date())+"_"+ RandomUtil.uuId();
        for(RkAttachmentEntity documentEntity : entitie) {
            // Folder name is the fileType's name in the "projectAccessoryType" dictionary plus "_"
            // + uuid + "文件". It is written back into vo, so after the loop vo holds the last
            // entity's name, which the per-type branch later uses as the zip name.
            String fileTypeName = baseDataUtil.getDictName(documentEntity.getFileType(),"projectAccessoryType") +"_"+uuid+"文件";
            vo.setFileTypeName(fileTypeName);
            boolean b;
            // Without a stored secondFilePath, the folder is taken from the url: leading
            // non-digits are stripped and text up to the last '/' is kept. Example:
            // "/files/12/34/abc.pdf" becomes "12/34/abc.pdf", then "12/34/". This change is set
            // only on the in-memory entity.
            if (StringUtils.isNull(documentEntity.getSecondFilePath())) {
                String Result = documentEntity.getUrl().replaceAll("^\\D+", "");
                int t1 = Result.lastIndexOf(Character.toString('/')); //获取最后一个  / 出现位置
                if (t1 != -1) {//如果最后一个  / 没有找到  则不改变原始数据
                    documentEntity.setSecondFilePath(Result.substring(0, t1) + "/");
                }
            }
            // Export-all mode: b restarts at false for each entity, and a file is copied once for
            // every dictionary entry whose enCode equals the entity's fileType.
            if(StringUtils.isNull(vo.getCreatorTime())){
                b = false;
                List<DictionaryDataEntity> dictionName = dictionaryDataService.getDicList("581831540237958021");
                if (CollectionUtil.isNotEmpty(dictionName) && StringUtils.isNotEmpty(documentEntity.getFileType())) {
                    for(DictionaryDataEntity dictionaryDataEntity:dictionName){
                        if(dictionaryDataEntity.getEnCode().equals(documentEntity.getFileType())){
                            // Source is annex path + secondFilePath + fileId; the copy keeps the
                            // entity's display name. Each target folder is appended to fileList
                            // with a trailing comma.
                            b = FileUtil.copyFile(fromPath + documentEntity.getSecondFilePath() + documentEntity.getFileId(), toPath + vo.getFileTypeName() + File.separator, documentEntity.getName());
                            fileList = fileList + toPath + vo.getFileTypeName() + File.separator + ",";
                        }
                    }
                    // When the dictionary name part is empty, the folder name is just "_" + uuid +
                    // "文件", and the file goes to a "_" + uuid + "项目" folder instead.
                    if (vo.getFileTypeName().equals("_"+uuid+"文件")){
                        b = FileUtil.copyFile(fromPath + documentEntity.getSecondFilePath() + documentEntity.getFileId(), toPath + "_"+uuid+"项目"+ File.separator, documentEntity.getName());
                        fileList = fileList + toPath + "_"+uuid+"项目"+ File.separator + ",";
                    }
                }

                // b is still false when the fileType is blank, no dictionary entry matches, or a
                // copy fails; any of these ends the whole export with an empty DownloadVO.
                if (!b) {
                    return new DownloadVO();
                }

            }
            else {
                // Per-type mode copies each file straight into the folder named by fileTypeName;
                // the first failed copy returns an empty DownloadVO.
                if (vo.getFileTypeName().equals("文件")){
                    b = FileUtil.copyFile(fromPath + documentEntity.getSecondFilePath() + documentEntity.getFileId(), toPath +uuid+"项目"+ File.separator, documentEntity.getName());
                    if (!b) {
                        return new DownloadVO();
                    }
                }else {
                    b = FileUtil.copyFile(fromPath + documentEntity.getSecondFilePath() + documentEntity.getFileId(), toPath + vo.getFileTypeName() + File.separator, documentEntity.getName());
                    if (!b) {
                        return new DownloadVO();
                    }
                }
            }

        }
        //全部导出
        String zipName = "";
        // Export-all zip name is project name + date + "_" + a new uuid, so it differs from the
        // folder token.
        if (StringUtils.isNull(vo.getCreatorTime())) {
            zipName = vo.getProjectName() + DateUtil.daFormat(new Date()) + "_" + RandomUtil.uuId();
            String zipPath = toPath + zipName + ".zip";
            // Checked before deleting an existing zip, so a project name containing ".." or
            // separators cannot move the delete or write outside toPath.
            if (!isInsideFolder(toPath, zipPath)) {
                return new DownloadVO();
            }
            if (new File(zipPath).exists()) {
                new File(zipPath).delete();
            }
            // 去除最后一个逗号
            String lastChar = fileList.isEmpty() ? "" : fileList.substring(0, fileList.length() - 1);
            List<String> fileNameList = Arrays.asList(lastChar.split(""+","+""));
            List<String> collect = fileNameList.stream().distinct().collect(Collectors.toList());
            FileUtil.toZipAll(zipPath, true, collect);
        } else {
            // 根据fileType下载
            zipName = vo.getFileTypeName();
            String zipPath = toPath + zipName + ".zip";
            // 获取文件夹路径
            String outPath=toPath + vo.getFileTypeName() + File.separator;
            if (!isInsideFolder(toPath, zipPath) || !isInsideFolder(toPath, outPath)) {
                return new DownloadVO();
            }
            if (new File(zipPath).exists()) {
                new File(zipPath).delete();
            }
            FileUtil.toZip(zipPath,true,outPath+File.separator);
        }
        // Joins user id, zip file name and "documentZip" with '#'; the result of
        // UploaderUtil.uploaderFile becomes the download url, and the name shown is zipName +
        // ".zip".
        String fileName = userInfo.getId() + "#" + zipName + ".zip#" + "documentZip#";
        DownloadVO downloadVO = DownloadVO.builder().name(zipName + ".zip").url(UploaderUtil.uploaderFile(fileName)).build();
        return downloadVO;
    }

    /**
     * Resolves both paths to absolute form and removes ".." parts, then accepts only a target
     * strictly below base. Example: base "/data/tmp/" with "/data/tmp/../x.zip" normalizes to
     * "/data/x.zip", giving false. Path.startsWith compares whole name elements, so "/data/tmp2/x"
     * is not inside "/data/tmp". A malformed path string also gives false.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            Path basePath = Paths.get(base).toAbsolutePath().normalize();
            Path target = Paths.get(path).toAbsolutePath().normalize();
            return target.startsWith(basePath) && !target.equals(basePath);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * Appends every attachment whose projectId equals parentId to the caller's list, one level
     * only; the caller's list is changed in place and nothing is returned.
     */
    public void getAllChildrenDoc(List<RkAttachmentEntity> childrenList ,String parentId) {
        QueryWrapper<RkAttachmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAttachmentEntity::getProjectId, parentId);
        List<RkAttachmentEntity> list = this.list(queryWrapper);
        if (!list.isEmpty()) {
            for (RkAttachmentEntity entity : list) {
                childrenList.add(entity);
            }
        }
    }


    /**
     * Deletes all attachments of a contract; returns true when at least one row was removed.
     */
    @Override
    public boolean deleteByContractId(String contractId) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getContractId, contractId);
        return this.remove(queryWrapper);
    }

    /**
     * Overload that removes only the contract's rows of the given file type.
     */
    @Override
    public boolean deleteByContractId(String contractId, String fileType) {
        LambdaQueryWrapper<RkAttachmentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAttachmentEntity::getContractId, contractId)
                .eq(RkAttachmentEntity::getFileType, fileType);
        return this.remove(queryWrapper);
    }


}
