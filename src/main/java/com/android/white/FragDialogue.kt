/*
 * Shows a vertical list of dialogue entries loaded from a bundled JSON asset. Once the view
 * exists, it pads the status-bar placeholder and attaches the lazily built adapter. Then, in a
 * coroutine tied to the view lifecycle, it reads the asset, parses it with Gson into ModelDialogue
 * items and hands a mutable list to the adapter.
 */
package com.android.white

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import f2.FragmentDialogueBinding
import kotlinx.coroutines.launch

class FragDialogue : Fragment() {

    companion object {
        fun newInstance(): FragDialogue {
            val args = Bundle()
            val fragment = FragDialogue()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var vb: FragmentDialogueBinding
    private val gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentDialogueBinding.inflate(layoutInflater, container, false)
        return vb.root
    }

    private val adapterDialogue by lazy { AdapterDialogue() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.assignViewStatusBarHeight(vb.vStatusHolder)
        vb.recyclerView.apply {
            adapter = adapterDialogue
            layoutManager = LinearLayoutManager(this@FragDialogue.context, LinearLayoutManager.VERTICAL, false)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            Util.readContentFromAsset(requireContext(), "data_dialogue.json").let {
                // The anonymous TypeToken keeps the List<ModelDialogue> element type, which
                // erasure would otherwise drop, so Gson builds model objects rather than maps.
                adapterDialogue.setNewInstance(gson.fromJson<List<ModelDialogue>>(it, object : TypeToken<List<ModelDialogue>>() {}.type).toMutableList())
            }
        }
    }


}
