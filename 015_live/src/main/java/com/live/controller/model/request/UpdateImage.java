/*
 * Pairs an image id with a new image name; neither field is validated.
 */
package com.live.controller.model.request;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/*
 * UpdateImage
 * */
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateImage {

    private String id;

    private String imageName;
}
