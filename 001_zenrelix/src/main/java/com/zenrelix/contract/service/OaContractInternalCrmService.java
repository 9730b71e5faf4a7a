/*
 * Loads one record by id as a string-keyed map, not a typed model.
 */
package com.zenrelix.contract.service;

import java.util.Map;

public interface OaContractInternalCrmService {

    Map<String, Object> getInfoById(String id);

}
