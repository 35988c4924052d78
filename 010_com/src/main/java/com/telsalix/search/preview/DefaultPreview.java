package com.telsalix.search.preview;

import com.telsalix.p4java.core.file.IFileSpec;
import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.model.ContentType;
import com.telsalix.search.model.PixelModel;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Base of the previews: renders a file (fetched into a temporary file) of a tenant's depot as an image.
 */
public abstract class DefaultPreview {

	protected final Tenant tenant;
	protected final File tmp;
	protected final IFileSpec fileSpec;
	protected final ContentType contentType;

	protected DefaultPreview(Tenant tenant, File tmp, IFileSpec fileSpec, ContentType contentType) {
		this.tenant = tenant;
		this.tmp = tmp;
		this.fileSpec = fileSpec;
		this.contentType = contentType;
	}

	/**
	 * @return the last part of the file's depot path
	 */
	protected String getFileName(IFileSpec fileSpec) {
		String path = fileSpec.getDepotPathString();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public abstract PixelModel getPixelData();

	public abstract BufferedImage render() throws Exception;
}
