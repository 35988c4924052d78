/*
 * Copies lists of ImagePullSecret three ways: copy keeps the objects, copyFromBuilder builds each
 * builder, and copyToBuilder turns each object into a builder. Each method returns the shared
 * auto-construct list marker for null or auto-construct input. Any other input gives an
 * unmodifiable list over a fresh ArrayList, in input order.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ImagePullSecretsCopier {
  static List<ImagePullSecret> copy(Collection<? extends ImagePullSecret> imagePullSecretsParam) {
    List<ImagePullSecret> returnValue;
    // Treating null like the marker keeps "never set" apart from an explicit empty list, which
    // takes the else branch and returns an unmodifiable empty list.
    if (imagePullSecretsParam == null || imagePullSecretsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<ImagePullSecret> modifiableList = new ArrayList<>(imagePullSecretsParam.size());
      imagePullSecretsParam
          .forEach(
              entry -> {
                // Elements are added by reference, nulls included, so [p1, null] copies to [p1,
                // null] holding the same p1 object.
                modifiableList.add(entry);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<ImagePullSecret> copyFromBuilder(Collection<? extends ImagePullSecret.Builder> imagePullSecretsParam) {
    List<ImagePullSecret> returnValue;
    if (imagePullSecretsParam == null || imagePullSecretsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<ImagePullSecret> modifiableList = new ArrayList<>(imagePullSecretsParam.size());
      imagePullSecretsParam
          .forEach(
              entry -> {
                // A null builder is kept as a null slot instead of being skipped, so the result
                // has as many entries as the input.
                ImagePullSecret member = entry == null ? null : entry.build();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }

  static List<ImagePullSecret.Builder> copyToBuilder(Collection<? extends ImagePullSecret> imagePullSecretsParam) {
    List<ImagePullSecret.Builder> returnValue;
    if (imagePullSecretsParam == null || imagePullSecretsParam instanceof SdkAutoConstructList) {
      returnValue = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<ImagePullSecret.Builder> modifiableList = new ArrayList<>(imagePullSecretsParam.size());
      imagePullSecretsParam
          .forEach(
              entry -> {
                // Each secret is turned into a builder with toBuilder, so the list can hold one
                // editable builder per secret.
                ImagePullSecret.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
              });
      returnValue = Collections.unmodifiableList(modifiableList);
    }
    return returnValue;
  }
}
