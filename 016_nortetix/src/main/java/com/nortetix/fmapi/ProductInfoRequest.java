/*
 * Reads name and version from the product-info route under the API root, not a database path;
 * absent fields become empty strings, which ProductInfo.getVersionMajor reports as UNKNOWN.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/** Reads the server's product information (GET /fmi/data/vLatest/productInfo). */
public class ProductInfoRequest {

	public ExecuteResult<ProductInfo> execute(DataClient client) throws IOException {
		return client.send("GET", DataClient.API_PATH + "/productInfo", null, "Product info",
				json -> new ProductInfo(json.at("/response/productInfo/name").asText(""), json.at("/response/productInfo/version").asText("")));
	}
}
