/*
 * Turns any RuntimeException into an HTTP 500 response, using a fixed integrity-violation message
 * when a SQLIntegrityConstraintViolationException is among its causes, else the exception's own
 * message.
 */
package ci.gouv.dgbf.extension.server.impl.impl;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import java.sql.SQLIntegrityConstraintViolationException;

@Provider
public class RuntimeExceptionMapper implements ExceptionMapper<RuntimeException> {

    @Override
    public Response toResponse(RuntimeException exception) {
        String message = null;
        // Walk the cause chain looking for an integrity constraint violation
        for(Throwable throwable = exception;throwable.getCause() != null;throwable = throwable.getCause()) {
            // Only causes are tested, so the walk stops at the first match or at the deepest
            // cause.
            if(throwable.getCause() instanceof SQLIntegrityConstraintViolationException) {
                message = computeMessage((SQLIntegrityConstraintViolationException) throwable.getCause());
                break;
            }
        }
        // The body may stay null if the exception has no message.
        if(message == null)
            message = exception.getMessage();
        return Response.serverError().entity(message).build();
    }

    /**
     * Same fixed text for every violation; the exception's details are ignored.
     */
    static String computeMessage(SQLIntegrityConstraintViolationException exception) {
        return "Violation d'une contrainte d'intégrité";
    }

}
