/*
 * Declares the synchronous client contract for an event-bus service: creating, describing,
 * updating and deleting event buses, event sources and subscribers, managing resource policies and
 * tags, and putting events. Each operation comes in two overloads. The overload taking a finished
 * request object throws UnsupportedOperationException by default, so a concrete client must
 * override it to do any work. The overload taking a Consumer fills a fresh request builder, builds
 * the request and hands it to the first overload. The list operations also get paginator methods
 * that wrap this client and a starting request in an iterable; the static factories obtain
 * concrete clients through the default builder.
 */
package software.amazon.awssdk.services.eventbridgev2;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.eventbridgev2.model.AccessDeniedException;
import software.amazon.awssdk.services.eventbridgev2.model.ConcurrentModificationException;
import software.amazon.awssdk.services.eventbridgev2.model.ConflictException;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.CreateSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.EventBridgeV2Exception;
import software.amazon.awssdk.services.eventbridgev2.model.GetResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.GetResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.IdempotentParameterMismatchException;
import software.amazon.awssdk.services.eventbridgev2.model.InternalException;
import software.amazon.awssdk.services.eventbridgev2.model.InvalidInputException;
import software.amazon.awssdk.services.eventbridgev2.model.InvalidStateException;
import software.amazon.awssdk.services.eventbridgev2.model.LimitExceededException;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PolicyLengthExceededException;
import software.amazon.awssdk.services.eventbridgev2.model.PublicPolicyException;
import software.amazon.awssdk.services.eventbridgev2.model.PutEventsRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutEventsResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PutRawEventsRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutRawEventsResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PutResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceAlreadyExistsException;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceInUseException;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceNotFoundException;
import software.amazon.awssdk.services.eventbridgev2.model.RevokeResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.RevokeResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.SchemaRegistryUnavailableException;
import software.amazon.awssdk.services.eventbridgev2.model.TagResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.TagResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ThrottlingException;
import software.amazon.awssdk.services.eventbridgev2.model.UntagResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UntagResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.paginators.ListEventBusesIterable;
import software.amazon.awssdk.services.eventbridgev2.paginators.ListEventSourcesIterable;
import software.amazon.awssdk.services.eventbridgev2.paginators.ListResourcePoliciesIterable;
import software.amazon.awssdk.services.eventbridgev2.paginators.ListSubscribersIterable;
import software.amazon.awssdk.services.eventbridgev2.waiters.EventBridgeV2Waiter;

/**
 * The interface keeps no per-instance state, only two constants and default methods that use
 * nothing but their arguments. Any state a working client needs must live in the implementing
 * class.
 */
@SdkPublicApi
@ThreadSafe
public interface EventBridgeV2Client extends AwsClient {
    /**
     * Interface fields are implicitly public, static and final, so this value is a compile-time
     * constant shared by every implementation; note that it differs from the metadata id below.
     */
    String SERVICE_NAME = "events";

    /**
     * This id, not SERVICE_NAME, is the key serviceMetadata() passes to ServiceMetadata.of, so
     * changing it changes which metadata entry that lookup returns.
     */
    static final String SERVICE_METADATA_ID = "eventsv2";

    /**
     * Real work for this operation must come from an override in an implementing class. The
     * declared exceptions are unchecked, because the SDK's exception hierarchy extends
     * RuntimeException. Callers are therefore not forced to catch them, and the clause only
     * records which modeled errors this operation may surface. Besides the shared errors, it lists
     * limit, idempotency-mismatch and already-exists failures.
     */
    default CreateEventBusResponse createEventBus(CreateEventBusRequest createEventBusRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ThrottlingException, InvalidInputException, ResourceAlreadyExistsException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Throwing here rather than returning null makes an implementation that forgot to override
        // this method fail loudly at the first call, instead of giving callers a null response to
        // dereference later.
        throw new UnsupportedOperationException();
    }

    /**
     * Convenience overload: the caller edits a builder instead of building the request. For
     * example, the consumer b -> {} sets nothing, so an empty request is built and passed to
     * createEventBus(CreateEventBusRequest). Because of that delegation, an implementation that
     * overrides only the request overload serves both forms.
     */
    default CreateEventBusResponse createEventBus(Consumer<CreateEventBusRequest.Builder> createEventBusRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ThrottlingException, InvalidInputException, ResourceAlreadyExistsException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // The steps run in this order: create a new builder, apply the caller's mutations to it,
        // build the immutable request, then dispatch. If the consumer throws, the exception
        // propagates before any request exists, so nothing is dispatched.
        return createEventBus(CreateEventBusRequest.builder().applyMutation(createEventBusRequest).build());
    }

    /**
     * Declares the same error set as createEventBus plus ResourceNotFoundException, which only the
     * create operations for sources and subscribers list among the creates.
     */
    default CreateEventSourceResponse createEventSource(CreateEventSourceRequest createEventSourceRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, ResourceAlreadyExistsException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Default body for the request overload; a working client replaces it.
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a CreateEventSourceRequest from a fresh builder mutated by the caller. It then routes
     * the request through the request overload, so both forms share one override point.
     */
    default CreateEventSourceResponse createEventSource(
            Consumer<CreateEventSourceRequest.Builder> createEventSourceRequest) throws LimitExceededException,
            AccessDeniedException, IdempotentParameterMismatchException, ResourceNotFoundException,
            ThrottlingException, InvalidInputException, ResourceAlreadyExistsException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Mutations apply to a new builder on every call, so reusing one consumer across calls
        // never carries state over from an earlier request.
        return createEventSource(CreateEventSourceRequest.builder().applyMutation(createEventSourceRequest).build());
    }

    /**
     * Declares the same thirteen exception types as createEventSource; only the request and
     * response types differ.
     */
    default CreateSubscriberResponse createSubscriber(CreateSubscriberRequest createSubscriberRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, ResourceAlreadyExistsException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Fails until overridden, like every request overload in this interface.
        throw new UnsupportedOperationException();
    }

    default CreateSubscriberResponse createSubscriber(
            Consumer<CreateSubscriberRequest.Builder> createSubscriberRequest) throws LimitExceededException,
            AccessDeniedException, IdempotentParameterMismatchException, ResourceNotFoundException,
            ThrottlingException, InvalidInputException, ResourceAlreadyExistsException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Delegates to the request overload after building; the consumer itself is not kept once
        // this call returns.
        return createSubscriber(CreateSubscriberRequest.builder().applyMutation(createSubscriberRequest).build());
    }

    /**
     * Deletion of an event bus is the only operation here that declares ResourceInUseException. It
     * is also the only delete that lists InvalidStateException alongside it.
     */
    default DeleteEventBusResponse deleteEventBus(DeleteEventBusRequest deleteEventBusRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, ResourceInUseException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Default body throws; deleting a bus requires an implementing client.
        throw new UnsupportedOperationException();
    }

    /**
     * Wraps the builder-based form around deleteEventBus(DeleteEventBusRequest), so errors thrown
     * there reach the caller unchanged through this method.
     */
    default DeleteEventBusResponse deleteEventBus(Consumer<DeleteEventBusRequest.Builder> deleteEventBusRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, ResourceInUseException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Same build-then-dispatch sequence as the other consumer overloads: a new builder, then
        // the caller's mutation, then build, then the call.
        return deleteEventBus(DeleteEventBusRequest.builder().applyMutation(deleteEventBusRequest).build());
    }

    /**
     * Same exceptions as deleteEventBus except ResourceInUseException, which this operation does
     * not declare.
     */
    default DeleteEventSourceResponse deleteEventSource(DeleteEventSourceRequest deleteEventSourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * The consumer form for removing an event source; it adds no checks of its own before
     * delegating.
     */
    default DeleteEventSourceResponse deleteEventSource(
            Consumer<DeleteEventSourceRequest.Builder> deleteEventSourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Any validation happens inside build() or in the overriding request method, never in this
        // line itself.
        return deleteEventSource(DeleteEventSourceRequest.builder().applyMutation(deleteEventSourceRequest).build());
    }

    /**
     * Unlike the bus, source and subscriber operations, the policy operations declare
     * ConflictException. Deleting a policy does not list InvalidStateException.
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(
            DeleteResourcePolicyRequest deleteResourcePolicyRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, ConflictException, InvalidInputException, InternalException,
            ConcurrentModificationException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default; policy deletion needs an implementing client.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for deleting a resource policy, with the same exception list as the
     * request form.
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(
            Consumer<DeleteResourcePolicyRequest.Builder> deleteResourcePolicyRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, ConflictException, InvalidInputException, InternalException,
            ConcurrentModificationException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // The built request passes straight to the request overload, with nothing added or altered
        // between build() and the call.
        return deleteResourcePolicy(DeleteResourcePolicyRequest.builder().applyMutation(deleteResourcePolicyRequest)
                .build());
    }

    /**
     * Declares neither LimitExceededException nor InvalidStateException, unlike the subscriber
     * create and update operations.
     */
    default DeleteSubscriberResponse deleteSubscriber(DeleteSubscriberRequest deleteSubscriberRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Builder-based convenience over deleteSubscriber(DeleteSubscriberRequest).
     */
    default DeleteSubscriberResponse deleteSubscriber(
            Consumer<DeleteSubscriberRequest.Builder> deleteSubscriberRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Builds once and delegates once; no retry or fallback happens at this level.
        return deleteSubscriber(DeleteSubscriberRequest.builder().applyMutation(deleteSubscriberRequest).build());
    }

    /**
     * Read-only describe operations declare a shorter list than the mutating ones, without
     * concurrency, state or limit exceptions. This one keeps access, not-found, throttling, input
     * and internal errors.
     */
    default DescribeEventBusResponse describeEventBus(DescribeEventBusRequest describeEventBusRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default; an implementation must supply the lookup.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer form for describing a bus; the request overload decides what is sent.
     */
    default DescribeEventBusResponse describeEventBus(
            Consumer<DescribeEventBusRequest.Builder> describeEventBusRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // The consumer must not be null-free of effects it expects later: it runs exactly once
        // here, on a builder that is discarded after build().
        return describeEventBus(DescribeEventBusRequest.builder().applyMutation(describeEventBusRequest).build());
    }

    /**
     * Same five modeled exceptions as describeEventBus, for event sources.
     */
    default DescribeEventSourceResponse describeEventSource(
            DescribeEventSourceRequest describeEventSourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default until overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for describing an event source.
     */
    default DescribeEventSourceResponse describeEventSource(
            Consumer<DescribeEventSourceRequest.Builder> describeEventSourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Built request goes directly to describeEventSource(DescribeEventSourceRequest).
        return describeEventSource(DescribeEventSourceRequest.builder().applyMutation(describeEventSourceRequest)
                .build());
    }

    /**
     * Describe for subscribers, with the same exception set as the other describe operations.
     */
    default DescribeSubscriberResponse describeSubscriber(
            DescribeSubscriberRequest describeSubscriberRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Default body throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload; delegates after building a DescribeSubscriberRequest.
     */
    default DescribeSubscriberResponse describeSubscriber(
            Consumer<DescribeSubscriberRequest.Builder> describeSubscriberRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return describeSubscriber(DescribeSubscriberRequest.builder().applyMutation(describeSubscriberRequest).build());
    }

    /**
     * Reads a resource policy, declaring the same error set as the describe operations rather than
     * the ConflictException the policy writes list.
     */
    default GetResourcePolicyResponse getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws unless overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Builder-based form for reading a resource policy.
     */
    default GetResourcePolicyResponse getResourcePolicy(
            Consumer<GetResourcePolicyRequest.Builder> getResourcePolicyRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return getResourcePolicy(GetResourcePolicyRequest.builder().applyMutation(getResourcePolicyRequest).build());
    }

    /**
     * Single-page list call; the paginator methods below build on this same request type. It is
     * one of only two operations here whose throws clause omits ResourceNotFoundException.
     */
    default ListEventBusesResponse listEventBuses(ListEventBusesRequest listEventBusesRequest)
            throws AccessDeniedException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default; listing needs an implementing client.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for one page of event buses.
     */
    default ListEventBusesResponse listEventBuses(Consumer<ListEventBusesRequest.Builder> listEventBusesRequest)
            throws AccessDeniedException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return listEventBuses(ListEventBusesRequest.builder().applyMutation(listEventBusesRequest).build());
    }

    /**
     * Returns an iterable rather than one page. This method sends no request itself; it only
     * constructs the iterable with this client and the given request, so any calls happen through
     * that iterable. Its throws clause repeats listEventBuses, although the body here only calls a
     * constructor.
     */
    default ListEventBusesIterable listEventBusesPaginator(ListEventBusesRequest listEventBusesRequest)
            throws AccessDeniedException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Passing this, rather than another client, ties the iterable to whatever implementation
        // the caller invoked the paginator on.
        return new ListEventBusesIterable(this, listEventBusesRequest);
    }

    /**
     * Consumer form of the paginator: the starting request is built here, then handed to the
     * request-based paginator.
     */
    default ListEventBusesIterable listEventBusesPaginator(
            Consumer<ListEventBusesRequest.Builder> listEventBusesRequest) throws AccessDeniedException,
            ThrottlingException, InvalidInputException, InternalException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Only the first request is shaped by the consumer; the iterable owns everything after
        // construction.
        return listEventBusesPaginator(ListEventBusesRequest.builder().applyMutation(listEventBusesRequest).build());
    }

    /**
     * Unlike listEventBuses, this list operation declares ResourceNotFoundException.
     */
    default ListEventSourcesResponse listEventSources(ListEventSourcesRequest listEventSourcesRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for one page of event sources.
     */
    default ListEventSourcesResponse listEventSources(
            Consumer<ListEventSourcesRequest.Builder> listEventSourcesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return listEventSources(ListEventSourcesRequest.builder().applyMutation(listEventSourcesRequest).build());
    }

    /**
     * Paginator for event sources; like the bus paginator, its body only constructs an iterable
     * over this client and the request.
     */
    default ListEventSourcesIterable listEventSourcesPaginator(ListEventSourcesRequest listEventSourcesRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // The request passes to the iterable as given, with no copy made in this method.
        return new ListEventSourcesIterable(this, listEventSourcesRequest);
    }

    /**
     * Builds the starting request from the caller's consumer before creating the paginator.
     */
    default ListEventSourcesIterable listEventSourcesPaginator(
            Consumer<ListEventSourcesRequest.Builder> listEventSourcesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Delegates to listEventSourcesPaginator(ListEventSourcesRequest), so both paginator forms
        // return the same iterable type.
        return listEventSourcesPaginator(ListEventSourcesRequest.builder().applyMutation(listEventSourcesRequest)
                .build());
    }

    /**
     * Lists resource policies one page at a time, with the same exceptions as the other list
     * operations that declare not-found.
     */
    default ListResourcePoliciesResponse listResourcePolicies(
            ListResourcePoliciesRequest listResourcePoliciesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default until an implementation overrides it.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for one page of resource policies.
     */
    default ListResourcePoliciesResponse listResourcePolicies(
            Consumer<ListResourcePoliciesRequest.Builder> listResourcePoliciesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return listResourcePolicies(ListResourcePoliciesRequest.builder().applyMutation(listResourcePoliciesRequest)
                .build());
    }

    /**
     * Paginator for resource policies, built from this client and the starting request.
     */
    default ListResourcePoliciesIterable listResourcePoliciesPaginator(
            ListResourcePoliciesRequest listResourcePoliciesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Nothing here inspects the request; whatever it holds reaches the iterable unchanged.
        return new ListResourcePoliciesIterable(this, listResourcePoliciesRequest);
    }

    /**
     * Consumer form of the resource-policy paginator.
     */
    default ListResourcePoliciesIterable listResourcePoliciesPaginator(
            Consumer<ListResourcePoliciesRequest.Builder> listResourcePoliciesRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Builds first, then creates the paginator through the request overload.
        return listResourcePoliciesPaginator(ListResourcePoliciesRequest.builder()
                .applyMutation(listResourcePoliciesRequest).build());
    }

    /**
     * Lists subscribers one page at a time.
     */
    default ListSubscribersResponse listSubscribers(ListSubscribersRequest listSubscribersRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for one page of subscribers.
     */
    default ListSubscribersResponse listSubscribers(
            Consumer<ListSubscribersRequest.Builder> listSubscribersRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        return listSubscribers(ListSubscribersRequest.builder().applyMutation(listSubscribersRequest).build());
    }

    /**
     * Paginator for subscribers; the method body makes no service call.
     */
    default ListSubscribersIterable listSubscribersPaginator(ListSubscribersRequest listSubscribersRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Hands this client and the request to ListSubscribersIterable.
        return new ListSubscribersIterable(this, listSubscribersRequest);
    }

    /**
     * Consumer form of the subscriber paginator.
     */
    default ListSubscribersIterable listSubscribersPaginator(
            Consumer<ListSubscribersRequest.Builder> listSubscribersRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Delegates to listSubscribersPaginator(ListSubscribersRequest) after building the
        // request.
        return listSubscribersPaginator(ListSubscribersRequest.builder().applyMutation(listSubscribersRequest).build());
    }

    /**
     * Reads the tags on a resource; no paginator is offered for this operation.
     */
    default ListTagsForResourceResponse listTagsForResource(
            ListTagsForResourceRequest listTagsForResourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws unless overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for listing tags.
     */
    default ListTagsForResourceResponse listTagsForResource(
            Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Delegates after building a ListTagsForResourceRequest.
        return listTagsForResource(ListTagsForResourceRequest.builder().applyMutation(listTagsForResourceRequest)
                .build());
    }

    /**
     * Sends events in a request object; among read-style errors it also declares
     * InvalidStateException.
     */
    default PutEventsResponse putEvents(PutEventsRequest putEventsRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            InvalidStateException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default; publishing needs an implementing client.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for putEvents; the request is built before any dispatch.
     */
    default PutEventsResponse putEvents(Consumer<PutEventsRequest.Builder> putEventsRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, InvalidStateException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Same new-builder, mutate, build, delegate chain as every other consumer overload.
        return putEvents(PutEventsRequest.builder().applyMutation(putEventsRequest).build());
    }

    /**
     * The raw-event form is the only operation declaring SchemaRegistryUnavailableException;
     * otherwise its list matches putEvents.
     */
    default PutRawEventsResponse putRawEvents(PutRawEventsRequest putRawEventsRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, SchemaRegistryUnavailableException,
            InternalException, InvalidStateException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for putRawEvents.
     */
    default PutRawEventsResponse putRawEvents(Consumer<PutRawEventsRequest.Builder> putRawEventsRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            SchemaRegistryUnavailableException, InternalException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Delegates after building a PutRawEventsRequest.
        return putRawEvents(PutRawEventsRequest.builder().applyMutation(putRawEventsRequest).build());
    }

    /**
     * Writes a resource policy. It is the only operation declaring PolicyLengthExceededException
     * and PublicPolicyException, besides the ConflictException shared with policy deletion.
     */
    default PutResourcePolicyResponse putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest)
            throws PolicyLengthExceededException, AccessDeniedException, ResourceNotFoundException,
            ThrottlingException, ConflictException, InvalidInputException, InternalException,
            ConcurrentModificationException, PublicPolicyException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Throws unless an implementation overrides it.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for writing a resource policy, with the same nine modeled exceptions as
     * the request form.
     */
    default PutResourcePolicyResponse putResourcePolicy(
            Consumer<PutResourcePolicyRequest.Builder> putResourcePolicyRequest)
            throws PolicyLengthExceededException, AccessDeniedException, ResourceNotFoundException,
            ThrottlingException, ConflictException, InvalidInputException, InternalException,
            ConcurrentModificationException, PublicPolicyException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Builds, then routes through putResourcePolicy(PutResourcePolicyRequest).
        return putResourcePolicy(PutResourcePolicyRequest.builder().applyMutation(putResourcePolicyRequest).build());
    }

    /**
     * Declares the same exception set as the update operations for buses and sources.
     */
    default RevokeResourceResponse revokeResource(RevokeResourceRequest revokeResourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for revokeResource.
     */
    default RevokeResourceResponse revokeResource(Consumer<RevokeResourceRequest.Builder> revokeResourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Delegates after building a RevokeResourceRequest.
        return revokeResource(RevokeResourceRequest.builder().applyMutation(revokeResourceRequest).build());
    }

    /**
     * Tagging declares LimitExceededException, which untagging does not; the rest of the two lists
     * match.
     */
    default TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws LimitExceededException,
            AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Throws unless overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for tagResource.
     */
    default TagResourceResponse tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest)
            throws LimitExceededException, AccessDeniedException, ResourceNotFoundException, ThrottlingException,
            InvalidInputException, InternalException, ConcurrentModificationException, InvalidStateException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Builds the tag request and dispatches it through the request overload.
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * Removes tags; the error list equals tagResource's minus LimitExceededException.
     */
    default UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for untagResource.
     */
    default UntagResourceResponse untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Delegates after building an UntagResourceRequest.
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * Update for event buses, declaring concurrency and state errors like the other mutating
     * calls.
     */
    default UpdateEventBusResponse updateEventBus(UpdateEventBusRequest updateEventBusRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Throws unless overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for updateEventBus.
     */
    default UpdateEventBusResponse updateEventBus(
            Consumer<UpdateEventBusRequest.Builder> updateEventBusRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Builds the update request and passes it on unchanged.
        return updateEventBus(UpdateEventBusRequest.builder().applyMutation(updateEventBusRequest).build());
    }

    /**
     * Update for event sources, with the same exception list as updateEventBus.
     */
    default UpdateEventSourceResponse updateEventSource(UpdateEventSourceRequest updateEventSourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Throws by default.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for updateEventSource.
     */
    default UpdateEventSourceResponse updateEventSource(
            Consumer<UpdateEventSourceRequest.Builder> updateEventSourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        // Delegates after building an UpdateEventSourceRequest.
        return updateEventSource(UpdateEventSourceRequest.builder().applyMutation(updateEventSourceRequest).build());
    }

    /**
     * Unlike the bus and source updates, the subscriber update also declares
     * LimitExceededException.
     */
    default UpdateSubscriberResponse updateSubscriber(UpdateSubscriberRequest updateSubscriberRequest)
            throws LimitExceededException, AccessDeniedException, ResourceNotFoundException, ThrottlingException,
            InvalidInputException, InternalException, ConcurrentModificationException, InvalidStateException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Throws unless overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for updateSubscriber.
     */
    default UpdateSubscriberResponse updateSubscriber(
            Consumer<UpdateSubscriberRequest.Builder> updateSubscriberRequest) throws LimitExceededException,
            AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        // Last of the consumer overloads; it follows the same build-then-delegate sequence.
        return updateSubscriber(UpdateSubscriberRequest.builder().applyMutation(updateSubscriberRequest).build());
    }

    /**
     * No waiter exists at this level; an implementing client has to override this method to return
     * one.
     */
    default EventBridgeV2Waiter waiter() {
        // Fails immediately rather than returning null, so callers see the gap at the call site.
        throw new UnsupportedOperationException();
    }

    /**
     * Shortcut for a client with every builder setting left at its default; equivalent to
     * builder().build().
     */
    static EventBridgeV2Client create() {
        // Because builder() returns a new builder each time, each create() call builds a separate
        // client.
        return builder().build();
    }

    /**
     * Returns a fresh DefaultEventBridgeV2ClientBuilder on every call, so settings applied to one
     * builder never leak into another.
     */
    static EventBridgeV2ClientBuilder builder() {
        return new DefaultEventBridgeV2ClientBuilder();
    }

    /**
     * Static, so the metadata can be read without constructing a client; it looks up
     * SERVICE_METADATA_ID, not SERVICE_NAME.
     */
    static ServiceMetadata serviceMetadata() {
        return ServiceMetadata.of(SERVICE_METADATA_ID);
    }

    /**
     * Narrows the return type of AwsClient's method to this service's configuration type; the
     * default body throws, so an implementing client must override it to expose its configuration.
     */
    @Override
    default EventBridgeV2ServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }
}
