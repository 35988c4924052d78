package com.live.helper;

import com.live.amazon.s3.AmazonS3Util;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.common.util.BASE64DecodedMultipartFile;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.response.APIStatus;
import com.live.entity.mongo.Image;
import com.live.entity.mysql.StreamerImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Uploads of images and files to S3, base64 decoding, and local copies of imported CSV files.
 */
@Component
public class UploadHelper {
    private static final String[] IMAGE_EXTENSIONS = {"png", "pjp", "jpg", "jpeg", "jfif", "pjpeg", "ico"};

    @Autowired
    private AppConfig appConfig;
    @Autowired
    private AmazonS3Util amazonS3Util;

    /**
     * Stores the file in S3 as pathDirectory/NAME, NAME being a fresh UUID with the file's
     * extension, and returns NAME.
     */
    public String uploadFile(String pathDirectory, MultipartFile file, HttpServletRequest request) {
        String original = file.getOriginalFilename();
        String extension = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String fileName = UniqueID.getUUID() + extension;
        try (InputStream inputStream = file.getInputStream()) {
            amazonS3Util.uploadFile(pathDirectory + "/" + fileName, inputStream, file.getSize(), file.getContentType());
        } catch (IOException e) {
            throw new ApplicationException(APIStatus.ERR_INVALID_FILE, "Cannot upload file");
        }
        return fileName;
    }

    /** The file of a base64 text; null when there is no text. */
    public MultipartFile convertBase64ToFile(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        try {
            return new BASE64DecodedMultipartFile(base64.trim());
        } catch (Exception e) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Invalid base64 code");
        }
    }

    /** Every file must be an image. */
    public void checkFile(MultipartFile[] files) {
        if (files != null) {
            for (MultipartFile file : files) {
                Validator.checkFileExtensionType(file, IMAGE_EXTENSIONS);
            }
        }
    }

    /** Uploads the product images; each gets an id and a sort date one millisecond after the previous one. */
    public List<Image> addImages(MultipartFile[] files, HttpServletRequest request) {
        List<Image> images = new ArrayList<>();
        if (files == null) {
            return images;
        }
        long time = new Date().getTime();
        for (MultipartFile file : files) {
            String imageName = uploadFile(appConfig.UPLOAD + appConfig.PICTURE, file, request);
            images.add(new Image(UniqueID.getUUID(), imageName, new Date(time++)));
        }
        return images;
    }

    /** Uploads a streamer's images and gives their (unsaved) rows. */
    public List<StreamerImage> createStreamerImages(MultipartFile[] files, String streamerId, HttpServletRequest request) {
        List<StreamerImage> streamerImages = new ArrayList<>();
        if (files == null) {
            return streamerImages;
        }
        long time = new Date().getTime();
        for (MultipartFile file : files) {
            String fileName = uploadFile(appConfig.UPLOAD + appConfig.PICTURE, file, request);
            streamerImages.add(new StreamerImage(fileName, fileName, streamerId, new Date(time++)));
        }
        return streamerImages;
    }

    /** Appends the stream to the file. */
    public void appendFile(InputStream inputStream, File file) throws IOException {
        try (InputStream in = inputStream) {
            Files.write(file.toPath(), in.readAllBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    /** "UTF-8" when the file decodes as UTF-8, else "SHIFT_JIS". */
    public String getFileEncodingCharset(String filePath) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(filePath));
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "SHIFT_JIS";
        }
    }
}
