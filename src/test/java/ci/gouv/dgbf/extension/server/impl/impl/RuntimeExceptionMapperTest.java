/*
 * Checks that the mapper answers 500 in both cases: a fixed integrity text when an integrity
 * violation appears anywhere in the cause chain, and otherwise the thrown exception's own message.
 */
package ci.gouv.dgbf.extension.server.impl.impl;

import static org.junit.Assert.assertEquals;

import jakarta.ws.rs.core.Response;
import java.sql.SQLIntegrityConstraintViolationException;
import org.junit.Test;

public class RuntimeExceptionMapperTest {

    private final RuntimeExceptionMapper mapper = new RuntimeExceptionMapper();

    @Test
    public void deepIntegrityViolationGivesFixedMessage() {
        // The violation sits two causes deep, so a check of only the direct cause would fail this
        // test.
        Response response = mapper.toResponse(new IllegalStateException("save failed",
                new RuntimeException(new SQLIntegrityConstraintViolationException("dup"))));
        assertEquals(500, response.getStatus());
        assertEquals("Violation d'une contrainte d'intégrité", response.getEntity());
    }

    @Test
    public void otherExceptionGivesOwnMessage() {
        // A cause that is not an integrity violation must not replace the top-level message.
        Response response = mapper.toResponse(new IllegalArgumentException("montant négatif", new IllegalStateException("x")));
        assertEquals(500, response.getStatus());
        assertEquals("montant négatif", response.getEntity());
    }
}
