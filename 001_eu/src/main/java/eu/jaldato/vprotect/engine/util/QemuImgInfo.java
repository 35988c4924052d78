package eu.jaldato.vprotect.engine.util;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/** What "qemu-img info --output json" says of an image. */
@Data
@NoArgsConstructor
public class QemuImgInfo {
    private String filename;
    private String format;
    @JsonProperty("virtual-size")
    private long virtualSize;
}
