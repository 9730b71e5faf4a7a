/*
 * Single lookup that loads an OaAcceptModel by its id.
 */
package com.zenrelix.contract.service;

import com.zenrelix.contract.model.rkcontractproject.OaAcceptModel;

public interface OaAcceptService {

    OaAcceptModel getInfoById(String id);
}
