package com.evdelix.fakeCall.ui.screens

import com.evdelix.fakeCall.CallContact
import com.evdelix.fakeCall.FakeCallViewModel

/**
 * Handler for pinning/unpinning contacts.
 * 
 * Architecture:
 * - Lambda handler pattern: Implements function type for composable parameter
 * - Delegation: Forwards pinned toggle to FakeCallViewModel
 * - Type-safe: Implements (CallContact) -> Unit function type
 */
class PinnedContactToggleHandler(private val viewModel: FakeCallViewModel) : (CallContact) -> Unit {
    /**
     * Each call forwards once, so invoking twice for one contact sends two separate toggle
     * requests.
     */
    override fun invoke(contact: CallContact) {
        viewModel.togglePinnedContact(contact)
    }
}
